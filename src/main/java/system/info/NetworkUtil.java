/*
 * Reports whether any network the system knows of is currently connected, checking each network in
 * turn.
 */
package system.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public final class NetworkUtil {
	public static boolean isNetworkAvailable(Context context) {
		boolean isConnected = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {

				final Network[] networks = cm.getAllNetworks();
				if (networks != null) {
					for (int i = 0; i < networks.length; i++) {
						final NetworkInfo networkInfo = cm
								.getNetworkInfo(networks[i]);
						if (networkInfo != null && networkInfo.isConnected()) {
							// The first connected network decides the result. No networks, a
							// missing service or any exception leave the result false.
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isConnected;
	}
}
