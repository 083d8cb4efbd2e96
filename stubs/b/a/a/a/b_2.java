// Stand-in for the Alipay account-auth SDK's open-auth task (com.alipay.sdk, no registry serves it), under the
// names the app calls: e(scheme, bizType, params, callback, showLoading) runs the auth, a_2 is the business
// type, b_3 the result callback. No real auth: e answers at once through the callback that Alipay is absent.
package b.a.a.a;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class b_2 {

    public b_2(Activity activity) {
    }

    public void e(String scheme, a_2 bizType, Map<String, String> params, b_3 callback, boolean showLoading) {
        callback.a(4000, "Alipay is not available (stand-in)", new Bundle());
    }

    public enum a_2 {
        AccountAuth
    }

    public interface b_3 {
        void a(int resultCode, String memo, Bundle bundle);
    }
}
