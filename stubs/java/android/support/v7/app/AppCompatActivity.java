// Stand-in for the support library's AppCompatActivity, which no reachable registry serves:
// the framework Activity does all that this app asks of it.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
