/*
 * Shows a contact screen with an image scaled to the display width and two buttons: one opens the
 * dialer with a fixed number filled in, the other opens an email chooser with a fixed recipient
 * and subject. The handlers share no state; each builds its own intent when clicked.
 */
package com.valtaza.siminquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.valtaza.devicesiminfo.R;

public class DeveloperConsoleActivity extends Activity {

	ImageView img;
	Button btn_call,btn_mail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.developer_console);
		img=(ImageView)findViewById(R.id.img_contact);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		// scale the contact image to the screen width, keeping a 720x905 aspect ratio
		int img_height=((width*905)/720);
		// Worked example: a width of 1080 gives 1080*905/720 = 977400/720 = 1357 after integer
		// division. Because this runs before the first layout pass, the new height is used without
		// a requestLayout call.
		img.getLayoutParams().height=img_height;
		btn_call=(Button)findViewById(R.id.btn_call);
		btn_mail=(Button)findViewById(R.id.btn_mail);
		btn_call.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				String number = "+10000000000";
			    Uri telUri = Uri.parse("tel:" + number);
			    // ACTION_DIAL only fills in the number in the dialer and the user must still press
			    // call, so this needs no call permission.
			    Intent callIntent = new Intent(Intent.ACTION_DIAL, telUri);
			    startActivity(callIntent);	
			}
		});
		btn_mail.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// ACTION_SENDTO with a mailto URI offers only apps that handle email, and the
				// chooser lets the user pick one each time.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
					    "mailto","developer@example.com", null));
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Inquiry from Device-SIM Detail Application.");
				startActivity(Intent.createChooser(emailIntent, "Send email..."));				
			}
		});
	}
}
