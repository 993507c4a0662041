/*
 * Staff menu screen that inflates its view binding and wires five buttons, each of which starts
 * another screen. Only the members button passes anything on: it forwards the name extra this
 * activity received, or null if there was none. The other four buttons start their screens with no
 * extras.
 */
package com.talveren.accountbalance;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talveren.accountbalance.databinding.ActivityAsStaffBinding;
import com.talveren.accountbalance.screen.AirtimeDeposit;
import com.talveren.accountbalance.screen.CovidResponse;

/**
 * Staff menu: other members, employers, graphs, COVID response withdrawals and airtime.
 */
public class AsStaff extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding is inflated before setContentView because its root becomes the content view,
		// and every button below is reached through it.
		ActivityAsStaffBinding mainBinding = ActivityAsStaffBinding.inflate(getLayoutInflater());
		setContentView(mainBinding.getRoot());

		// The staff member's name, shown by OtherMembers as its greeting.
		final String name = getIntent().getStringExtra("name");

		mainBinding.btnMember.setOnClickListener(v -> {
			Intent intent = new Intent(AsStaff.this, OtherMembers.class);
			intent.putExtra("name", name);
			startActivity(intent);
		});
		mainBinding.btnEmployer.setOnClickListener(v -> startActivity(new Intent(AsStaff.this, AllEmployers.class)));
		mainBinding.btnGraph.setOnClickListener(v -> startActivity(new Intent(AsStaff.this, GraphOptions.class)));
		mainBinding.btnCovid.setOnClickListener(v -> startActivity(new Intent(AsStaff.this, CovidResponse.class)));
		mainBinding.btnAirtime.setOnClickListener(v -> startActivity(new Intent(AsStaff.this, AirtimeDeposit.class)));
	}
}
