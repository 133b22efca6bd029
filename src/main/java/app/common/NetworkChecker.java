/*
 * A lazily created singleton that reports whether any network known to ConnectivityManager is in
 * the CONNECTED state.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    private static NetworkChecker instance;
    
    private NetworkChecker() {
    }
    
    public static NetworkChecker getInstance() {
        if (null == instance) instance = new NetworkChecker();
        return instance;
    }
    
    /**
     * Returns false when the service is unavailable or lists no networks; otherwise it returns
     * true at the first CONNECTED entry, whatever its type. Needs the ACCESS_NETWORK_STATE
     * permission.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (null != networkInfos && networkInfos.length > 0) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) return true;
                }
            }
        }
        return false;
    }
}
