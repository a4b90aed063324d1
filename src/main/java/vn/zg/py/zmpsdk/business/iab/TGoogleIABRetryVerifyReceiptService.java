/*
 * Android service that retries verification of receipts stored in a local database until none
 * remain. onCreate posts a runnable to a Handler on the main thread. Each run re-reads the stored
 * receipts, verifies the first one in RETRY_FROM_DATABASE mode, and re-posts itself one minute
 * after either the success or the failure callback. When the read returns no receipts, the service
 * stops itself. onDestroy sets mIsDestroyed and clears the handler queue so the loop ends.
 */
package vn.zg.py.zmpsdk.business.iab;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.List;

import vn.zg.py.zmpsdk.data.sqllite.GoogleIABReceiptDataSource;
import vn.zg.py.zmpsdk.entity.enumeration.EVerifyReceiptMode;
import vn.zg.py.zmpsdk.entity.google.DGoogleIabReceipt;
import vn.zg.py.zmpsdk.listener.ZPGoogleIABRetryVerifyReceiptListener;
import vn.zg.py.zmpsdk.utils.Log;

public class TGoogleIABRetryVerifyReceiptService extends Service
{
	private String TAG = TGoogleIABRetryVerifyReceiptService.class.getName();
	private Handler mHandler;
	/**
	 * Set only in onDestroy. It stops a run that a verify callback posted after the queue was
	 * cleared.
	 */
	private boolean mIsDestroyed = false;
	
    @Override
    public void onCreate() 
    {
        super.onCreate();
        
        if(Log.IS_LOG_ENABLE)
        {
        	Log.i(TAG, "onCreate()");
        }
        
        mHandler = new Handler();
        final TGoogleIABRetryVerifyReceiptService mContext = this;
        
        mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if(mIsDestroyed)
				{
					return;
				}
				
				// The receipts are read again on every run, so each attempt sees the current
				// database contents.
				List<DGoogleIabReceipt> lsReceipt = new GoogleIABReceiptDataSource(mContext).getAll();
				
				if(lsReceipt != null && lsReceipt.size() > 0)
				{
					// Each run tries only one receipt; the rest wait for later runs.
					DGoogleIabReceipt receiptValue = lsReceipt.get(0); 
					
					// Captures this runnable so the listener can re-post the same loop.
					final Runnable pRunnable = this;
					
					new TGoogleIABVerifyReceiptTask(mContext, receiptValue.appID, receiptValue.receipt, receiptValue.signature, 
							receiptValue.zmpTransID, receiptValue.payload, EVerifyReceiptMode.RETRY_FROM_DATABASE,
							new ZPGoogleIABRetryVerifyReceiptListener() {
								
								@Override
								public void retryVerifyReceiptSuccess() 
								{
									if(Log.IS_LOG_ENABLE)
							        {
							        	Log.i(TAG, "retry-susscess");
							        }
									
									// 60000 ms gives a one-minute pause before the next attempt.
									mHandler.postDelayed(pRunnable, 60000);
								}
								
								@Override
								public void retryVerifyReceiptFail() 
								{
									if(Log.IS_LOG_ENABLE)
							        {
							        	Log.i(TAG, "retry-fail");
							        }
									
									mHandler.postDelayed(pRunnable, 60000);
								}
								
					}).execute();
				}
				else
				{
					if(Log.IS_LOG_ENABLE)
			        {
			        	Log.i(TAG, "stopSelf() : stop service");
			        }
					
					// A null or empty list ends the loop, and no further run is posted.
					TGoogleIABRetryVerifyReceiptService.this.stopSelf();
				}
			}
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) 
    {
    	if(Log.IS_LOG_ENABLE)
        {
        	Log.i(TAG, "onStartCommand() : service starting");
        }
        
        // START_STICKY lets the system recreate a killed service, which calls onCreate again and
        // restarts the loop.
        return START_STICKY;
    }

    @Override
    public void onDestroy() 
    {
        super.onDestroy();
        
        if(Log.IS_LOG_ENABLE)
        {
        	Log.i(TAG, "onDestroy()");
        }
        
        mIsDestroyed = true;
        if(mHandler != null)
        {
        	// A null token removes every pending post and message of this handler.
        	mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public IBinder onBind(Intent intent) 
    {
        // The service can only be started, not bound.
        return null;
    }
}
