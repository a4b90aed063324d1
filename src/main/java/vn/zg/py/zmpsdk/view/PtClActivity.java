package vn.zg.py.zmpsdk.view;

import android.app.Activity;

/** The SDK's payment screen, which owns the payment adapter. */
public class PtClActivity extends Activity {
}
