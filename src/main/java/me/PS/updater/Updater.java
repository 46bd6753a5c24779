/*
 * Compares a configured version string with the first line of text served at a URL and builds two
 * message lines from the result. start returns two console lines in every case, with a fallback
 * pair when the fetch or read fails. startSec returns two colour-coded lines only when the
 * versions differ, and null otherwise. Both methods compare case-insensitively.
 */
package me.PS.updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class Updater extends JavaPlugin {
	public final Logger logger = Logger.getLogger("Minecraft");
	
	public String[] start(String verCf, String checkerURL) {
		String[] infoBack = new String[2];
		BufferedReader in = null;
		try {
			String preURL = checkerURL;
			URL url = new URL(preURL);
			URLConnection connection = url.openConnection();
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String text = in.readLine();
			// An empty response is treated as a failed check, so control goes to the catch block.
			if(text == null) throw new IOException("No version served");
			if(verCf.equalsIgnoreCase(text)) {
				infoBack[0] = "   |- Your version of cIP is actual ...";
				infoBack[1] = "   |- Update checker can be disabled in config ...";
			} else {
				infoBack[0] = "   >- Your version of cIP is not actual ...";
				infoBack[1] = "   >- Your version is " + verCf + " the newest version is " + text + " ...";
			}
			in.close();
		} catch (Exception e) {
            e.printStackTrace();
			// Closes the reader only if it was opened before the failure, and ignores any error
			// from closing.
			if(in != null) try { in.close(); } catch (IOException x) {}
			infoBack[0] = "   >- Could not check plugin version ...";
			infoBack[1] = "   |- Update checker can be disabled in config ...";
		}
		return infoBack;
	}
	
	public String[] startSec(String urlCf, String verCf) {
		String[] infoBack = new String[2];
		BufferedReader in = null;
		try {
			String preURL = urlCf;
			URL url = new URL(preURL);
			URLConnection connection = url.openConnection();
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String text = in.readLine();
			if(text == null) throw new IOException("No version served");
			if(verCf.equalsIgnoreCase(text)) {
				in.close();
				// Null means there is nothing to show; the catch block also returns null, so a
				// null result cannot tell a match from a failed check.
				return null;
			} else {
				infoBack[0] = "&cWarning cIP plugin is not actual ! Get update > www.plugin-updates.example/latest";
				infoBack[1] = "&fYour version is &a"+verCf+" &factual version &a"+text+"&f ...";
			}
			in.close();
		} catch (Exception e) {
            e.printStackTrace();
			if(in != null) try { in.close(); } catch (IOException x) {}
			return null;
		}
		return infoBack;
	}

}
