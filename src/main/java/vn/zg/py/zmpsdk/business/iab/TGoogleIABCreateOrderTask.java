/*
 * Sends a create-order request with the payment info from putPaymentInfo and reports the result
 * through onPostExecute. The request runs asynchronously through Retrofit. A parsed body is passed
 * on, while a network failure or an exception while setting up the call passes null. After the
 * base class has handled the response, a non-null result also raises ON_CREATE_ORDER_COMPLETED on
 * the adapter.
 */
package vn.zg.py.zmpsdk.business.iab;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import vn.zg.py.zmpsdk.business.TAbstractTask;
import vn.zg.py.zmpsdk.entity.DOnEvent;
import vn.zg.py.zmpsdk.entity.DResponse;
import vn.zg.py.zmpsdk.entity.enumeration.EEventType;
import vn.zg.py.zmpsdk.entity.google.DGoogleIabCreateOrderResponse;

public class TGoogleIABCreateOrderTask extends TAbstractTask
{
	private interface API
	{
		@POST("/zmpapi/createorder")
		Call<DGoogleIabCreateOrderResponse> createOrder(@QueryMap Map<String,String> params);
	}
	
	public TGoogleIABCreateOrderTask(AdapterGoogleInappBilling adapter)
	{
		super(adapter);
	}
	
	@Override
	public void execute()
	{
		try
		{
			Map<String, String> params = putPaymentInfo();
			// enqueue returns at once and later invokes exactly one of the two callbacks.
			process2(API.class).createOrder(params).enqueue(new Callback<DGoogleIabCreateOrderResponse>() {
				
				@Override
				public void onResponse(Call<DGoogleIabCreateOrderResponse> call, Response<DGoogleIabCreateOrderResponse> response) 
				{
					// Retrofit gives a null body for non-2xx responses, so an HTTP error also ends
					// up in the null path.
					onPostExecute(response.body());
				}
				
				@Override
				public void onFailure(Call<DGoogleIabCreateOrderResponse> arg0, Throwable thr)
				{
					onPostExecute(null);
				}
			});
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			// Setup errors still reach onPostExecute, so the caller gets a result on every path.
			onPostExecute(null);
		}
	}

	@Override
	protected void onPostExecute(DResponse response)
	{
		super.onPostExecute(response);
		
		// The completion event fires only for a non-null response; failures reach only the base
		// class, which ends the payment as failed.
		if(response != null)
		{
			DGoogleIabCreateOrderResponse iabResponse = (DGoogleIabCreateOrderResponse)response;
			mAdapter.onEvent(new DOnEvent(EEventType.ON_CREATE_ORDER_COMPLETED, iabResponse));
		}
	}
}
