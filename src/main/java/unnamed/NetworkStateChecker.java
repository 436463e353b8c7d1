/*
 * Reports whether the device has a connected active network, using the host's context to reach the
 * connectivity service.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStateChecker extends InitializableComponent {
   public NetworkStateChecker(ComponentHost host) {
      super(host);
   }

   public final boolean isNetworkConnected() {
      // Runs checkInitialized before the host's context is used.
      this.checkInitialized();
      ConnectivityManager connectivityManager = (ConnectivityManager)host.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = null;
      if (connectivityManager != null) {
         try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
         } catch (SecurityException e) {
            // missing network-state permission is treated as no connection
         }
      }

      // A null manager, a null active network or a caught SecurityException all yield false.
      return networkInfo != null && networkInfo.isConnected();
   }

   @Override
   public final boolean onInitialize() {
      return false;
   }
}
