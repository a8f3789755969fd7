// Stand-in for the device's side of an install: the package gets a signing certificate of this run's own making
// (every installed build has one; it is never the original), and the phone has a GPS fix at Beijing Capital airport.
package launcher;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;

import java.security.KeyPairGenerator;

import static org.robolectric.Shadows.shadowOf;

public class Device {

    public static Application install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        byte[] certificate = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded();
        info.signatures = new Signature[]{new Signature(certificate)};
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.6005);
        fix.setLatitude(40.0785);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
        return app;
    }
}
