/*
 * Fetches recharge offers for the circle and service passed in the launching intent and shows them
 * in four tabbed lists. onCreate wires four text tabs that each show one container and hide the
 * other three, appends the extras to the query URL and starts a LoadOffers task. That task shows a
 * non-cancelable progress dialog, downloads through jParser on a background thread into its json
 * field, then on the UI thread parses a JSON array and inflates one row per matching offer into
 * the topup, SMS, 2G or 3G container. Ad lifecycle events are forwarded to startAppAd.
 */
package com.valtaza.siminquiry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtaza.devicesiminfo.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListOffersActivity extends Activity {

	/**
	 * The base ends in "?" so onCreate can append the query string; each activity instance appends
	 * to its own copy once.
	 */
	String url="http://app.ireff.in/IreffWeb/android?";
	/**
	 * Row containers, one per tab; after any tab click exactly one of them is visible.
	 */
	LinearLayout ll_topup,ll_sms,ll_2g,ll_3g; 	
	TextView btn_topup,btn_sms,btn_2g,btn_3g;
	/**
	 * Used only from the background thread in doInBackground.
	 */
	JSONParser jParser=new JSONParser();
	ProgressDialog pDialog;
	/**
	 * Kept so onDestroy can cancel the download.
	 */
	AsyncTask<String, String, String> task;
	
	private StartAppAd startAppAd = new StartAppAd(this);	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listoffer);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);		
		ll_topup=(LinearLayout) findViewById(R.id.ll_topup);
		ll_sms=(LinearLayout) findViewById(R.id.ll_sms);
		ll_2g=(LinearLayout) findViewById(R.id.ll_2g);
		ll_3g=(LinearLayout) findViewById(R.id.ll_3g);
		btn_topup=(TextView)findViewById(R.id.btn_topup);
		btn_sms=(TextView)findViewById(R.id.btn_sms);
		btn_2g=(TextView)findViewById(R.id.btn_2g);
		btn_3g=(TextView)findViewById(R.id.btn_3g);		
		// The four tab handlers follow one pattern: show their own container, hide the other
		// three, and give the chosen tab a white background with green text while the rest get the
		// inverse; adding a tab means updating every handler.
		btn_topup.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				ll_topup.setVisibility(View.VISIBLE);
				ll_sms.setVisibility(View.GONE);
				ll_2g.setVisibility(View.GONE);
				ll_3g.setVisibility(View.GONE);	
				btn_topup.setBackgroundColor(Color.parseColor("#ffffff"));
				btn_sms.setBackgroundColor(Color.parseColor("#22aa10"));
				btn_2g.setBackgroundColor(Color.parseColor("#22aa10"));
				btn_3g.setBackgroundColor(Color.parseColor("#22aa10"));
				btn_topup.setTextColor(Color.parseColor("#22aa10"));
				btn_sms.setTextColor(Color.parseColor("#ffffff"));
				btn_2g.setTextColor(Color.parseColor("#ffffff"));
				btn_3g.setTextColor(Color.parseColor("#ffffff"));
			}
		});
		btn_sms.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				ll_topup.setVisibility(View.GONE);
				ll_sms.setVisibility(View.VISIBLE);
				ll_2g.setVisibility(View.GONE);
				ll_3g.setVisibility(View.GONE);	
				btn_topup.setBackgroundColor(Color.parseColor("#22aa10"));
				btn_sms.setBackgroundColor(Color.parseColor("#ffffff"));
				btn_2g.setBackgroundColor(Color.parseColor("#22aa10"));
				btn_3g.setBackgroundColor(Color.parseColor("#22aa10"));
				btn_topup.setTextColor(Color.parseColor("#ffffff"));
				btn_sms.setTextColor(Color.parseColor("#22aa10"));
				btn_2g.setTextColor(Color.parseColor("#ffffff"));
				btn_3g.setTextColor(Color.parseColor("#ffffff"));
			}
		});
		btn_2g.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				ll_topup.setVisibility(View.GONE);
				ll_sms.setVisibility(View.GONE);
				ll_2g.setVisibility(View.VISIBLE);
				ll_3g.setVisibility(View.GONE);		
				btn_topup.setBackgroundColor(Color.parseColor("#22aa10"));
				btn_sms.setBackgroundColor(Color.parseColor("#22aa10"));
				btn_2g.setBackgroundColor(Color.parseColor("#ffffff"));
				btn_3g.setBackgroundColor(Color.parseColor("#22aa10"));
				btn_topup.setTextColor(Color.parseColor("#ffffff"));
				btn_sms.setTextColor(Color.parseColor("#ffffff"));
				btn_2g.setTextColor(Color.parseColor("#22aa10"));
				btn_3g.setTextColor(Color.parseColor("#ffffff"));
			}
		});
		btn_3g.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				ll_topup.setVisibility(View.GONE);
				ll_sms.setVisibility(View.GONE);
				ll_2g.setVisibility(View.GONE);
				ll_3g.setVisibility(View.VISIBLE);	
				btn_topup.setBackgroundColor(Color.parseColor("#22aa10"));
				btn_sms.setBackgroundColor(Color.parseColor("#22aa10"));
				btn_2g.setBackgroundColor(Color.parseColor("#22aa10"));
				btn_3g.setBackgroundColor(Color.parseColor("#ffffff"));
				btn_topup.setTextColor(Color.parseColor("#ffffff"));
				btn_sms.setTextColor(Color.parseColor("#ffffff"));
				btn_2g.setTextColor(Color.parseColor("#ffffff"));
				btn_3g.setTextColor(Color.parseColor("#22aa10"));
			}
		});
		
		// getExtras() is null when the launching intent carries no extras, so the caller must
		// always supply "circle" and "service".
		String circle=getIntent().getExtras().getString("circle");
		String service=getIntent().getExtras().getString("service");
		// The values are inserted as they are, without encoding, so they must already be safe in a
		// query string; circle "X" and service "Y" give "...android?circle=X&service=Y".
		url=url+"circle="+circle+"&service="+service;		
		// execute runs onPreExecute at once on this thread, so pDialog is set before onCreate
		// returns.
		task=new LoadOffers().execute();	
	}
	@Override
	protected void onDestroy() {
		// A rotation destroys this screen while the offers load: its dialog goes with it, and the
		// cancelled task adds no rows to it; the new screen fetches again.
		task.cancel(true);
		// pDialog cannot be null here, because onPreExecute already ran inside execute in
		// onCreate.
		pDialog.dismiss();
		super.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
		// The ad object needs the same resume and pause events as the activity.
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	@Override
	public void onBackPressed() {
		// The ad handles back first, then the activity finishes as usual.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	/**
	 * The download result travels through the json field rather than the return value:
	 * doInBackground writes it and returns null, and onPostExecute ignores its argument and reads
	 * the field.
	 */
	private class LoadOffers extends AsyncTask<String, String, String> {
		 String json;
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            // Built with the activity context, since a dialog needs a window token.
	            pDialog = new ProgressDialog(ListOffersActivity.this);
	            pDialog.setMessage("Please Wait");
	            // Not cancelable, so the dialog stays until onPostExecute or onDestroy dismisses it.
	            pDialog.setCancelable(false);
	            pDialog.setIndeterminate(false);
	            pDialog.show();	          
	        }
	        @Override
	        protected String doInBackground(String... args) {	            
	            // No request parameters are passed; the whole query is already in url.
	            json = jParser.makeHttpRequest(url,"GET",null);	    
	            return null;
	        }  
	        @Override
	        protected void onPostExecute(String result) {	           
	            super.onPostExecute(result);
	            // Dismissed before parsing, so the dialog closes even when parsing throws below.
	            pDialog.dismiss();
	            try
	            {
	            	// If the request failed and json is null or not an array, the outer catch
	            	// tells the user and the tabs stay empty.
	            	JSONArray offers = new JSONArray(json);
	            	
	            	// An empty array adds no rows and shows no message, leaving every tab empty.
	            	if(offers.length()!=0)
	            	{
	            		for(int i=0;i<offers.length();i++)
	            		{
	            		  // Per-offer try: an exception here drops only the rest of this offer,
	            		  // and the loop goes on with the next index.
	            		  try
	            		  {
	            			JSONObject offer = offers.getJSONObject(i);
	            			// price, category and keywords are required; an offer lacking one
	            			// throws and is skipped, and later offers are still shown.
	            			String price=offer.getString("price");
	            			String category=offer.getString("category");
	            			String keywords=offer.getString("keywords");
	            			
	            			// The category and keyword checks below are independent, so one offer
	            			// can appear in several tabs; an offer with category "3g" whose
	            			// keywords contain "2g" gets a row in both the 2G and the 3G tab.
	            			if(category.equals("topup"))
	            			{     
	            				// talktime is required for topup; if it is missing, the rest of
	            				// this offer is skipped, including its 2G and 3G rows.
	            				String talktime=offer.getString("talktime");
	            				String detail;
	            				try
	            				{
	            					detail=offer.getString("detail");
	            				}
	            				catch (Exception e) {
	            					e.printStackTrace();
	            					detail="Regular Topup Recharge.";
	            				}
	            				// Inflating with a null parent drops the row's root layout
	            				// attributes, so addView gives the row the container's default
	            				// layout params.
	            				LayoutInflater mInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View mView = mInflater.inflate(R.layout.row_offers, null);
								TextView tv_recharge=(TextView)mView.findViewById(R.id.textView1);
								TextView tv_talktime=(TextView)mView.findViewById(R.id.textView3);
								TextView tv_detail=(TextView)mView.findViewById(R.id.textView4);
								// Amounts get a rupee prefix, so a price of "99" shows as "₹99".
								tv_recharge.setText("₹"+price);
								tv_talktime.setText("₹"+talktime);
								tv_detail.setText(detail);
								ll_topup.addView(mView);
	            			}
	            			if(category.equals("sms"))
	            			{
	            				String detail;
	            				String talktime;
	            				// Both reads share one try, so a missing detail also skips the
	            				// talktime read; with detail absent and talktime "10", the catch
	            				// still keeps "10".
	            				try
	            				{
	            					detail=offer.getString("detail");
	            					 talktime=offer.getString("talktime");
	            				}
	            				catch (Exception e) {
	            					e.printStackTrace();
	            					// Either field may be the missing one, so each gets its own default.
	            					detail=offer.optString("detail","Regular SMS Recharge.");
	            					 talktime=offer.optString("talktime","0");
	            				}
	                 			
	                			
	                			LayoutInflater mInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								// SMS, 2G and 3G rows share row_offers1, and the third field holds
								// talktime here but validity in the other two.
								View mView = mInflater.inflate(R.layout.row_offers1, null);
								TextView tv_recharge=(TextView)mView.findViewById(R.id.textView1);
								TextView tv_detail=(TextView)mView.findViewById(R.id.textView4);
								TextView tv_validity=(TextView)mView.findViewById(R.id.textView3);
								tv_recharge.setText("₹"+price);
								tv_detail.setText(detail);
								tv_validity.setText("Talktime : ₹"+talktime);
								ll_sms.addView(mView);
	            			}
	            			// A substring match on keywords, case-sensitive, unlike the exact
	            			// category checks; keywords such as "2g,data" match.
	            			if(keywords.contains("2g"))
	            			{
	            				// validity is required for 2G and 3G; a missing value skips the
	            				// rest of the offer, so an offer that fails here never reaches the
	            				// 3G check.
	            				String validity=offer.getString("validity");
	            				String detail;
	            				try
	            				{
	            					detail=offer.getString("detail");
	            				}
	            				catch (Exception e) {
	            					e.printStackTrace();
	            					detail="Regular 2G Recharge.";
	            				}
	            				LayoutInflater mInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View mView = mInflater.inflate(R.layout.row_offers1, null);
								TextView tv_recharge=(TextView)mView.findViewById(R.id.textView1);
								TextView tv_detail=(TextView)mView.findViewById(R.id.textView4);
								TextView tv_validity=(TextView)mView.findViewById(R.id.textView3);
								tv_recharge.setText("₹"+price);
								tv_detail.setText(detail);
								tv_validity.setText("Validity : "+validity);
								ll_2g.addView(mView);
	            			}							
	            			if(category.equals("3g"))
	            			{
	            				String validity=offer.getString("validity");
	            				String detail;
	            				try
	            				{
	            					detail=offer.getString("detail");
	            				}
	            				catch (Exception e) {
	            					e.printStackTrace();
	            					detail="Regular 3G Recharge.";
	            				}
		            			LayoutInflater mInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View mView = mInflater.inflate(R.layout.row_offers1, null);
								TextView tv_recharge=(TextView)mView.findViewById(R.id.textView1);
								TextView tv_detail=(TextView)mView.findViewById(R.id.textView4);
								TextView tv_validity=(TextView)mView.findViewById(R.id.textView3);
								tv_recharge.setText("₹"+price);
								tv_detail.setText(detail);
								tv_validity.setText("Validity : "+validity);
								ll_3g.addView(mView);
	            			}		            			
	            		  }
	            		  catch (Exception e) {
	            			// Per-offer failures are only logged; the user sees no message for
	            			// them.
	            			e.printStackTrace();
	            		  }
	            		}
	            	}
	            	
	            }
	            catch (Exception e) {
					e.printStackTrace();
					// Reached when the whole response cannot be read as a JSON array; already
					// added rows stay, and nothing retries.
					Toast.makeText(ListOffersActivity.this, "Offers could not be loaded.", Toast.LENGTH_LONG).show();
				}    	
	        }
	 }
}
