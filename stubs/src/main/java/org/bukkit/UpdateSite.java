// Stand-in for the plug-in's update site, which no machine here reaches: it answers with the system
// property latest.version; without it, or for another address, it fails as an unreachable site does.
package org.bukkit;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

class UpdateSite extends URLStreamHandler implements URLStreamHandlerFactory {
	
	private static boolean installed;
	
	static synchronized void install () {
		if (!installed) URL.setURLStreamHandlerFactory(new UpdateSite());
		installed = true;
	}
	
	@Override
	public URLStreamHandler createURLStreamHandler (String protocol) {
		return protocol.equals("https") ? this : null;
	}
	
	@Override
	protected URLConnection openConnection (URL url) throws IOException {
		String version = System.getProperty("latest.version");
		if (version == null || !url.getHost().equals("api.spigotmc.org") || !url.getPath().equals("/legacy/update.php")) {
			throw new UnknownHostException(url.getHost());
		}
		return new URLConnection(url) {
			
			@Override
			public void connect () {
			}
			
			@Override
			public InputStream getInputStream () {
				return new ByteArrayInputStream(version.getBytes(StandardCharsets.UTF_8));
			}
			
		};
	}
	
}
