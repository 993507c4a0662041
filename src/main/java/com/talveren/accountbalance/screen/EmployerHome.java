/*
 * Shows a screen with one button that opens the layoff screen, passing on every extra this screen
 * was started with.
 */
package com.talveren.accountbalance.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talveren.accountbalance.databinding.ActivityEmployerHomeBinding;

public class EmployerHome extends AppCompatActivity implements View.OnClickListener {

    private ActivityEmployerHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmployerHomeBinding.inflate(getLayoutInflater());
        
        binding.btnViewLayoffs.setOnClickListener(this);

        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View view) {
        // Only btnViewLayoffs is registered, so any click here comes from that button; putExtras
        // copies the launching intent's extras onto the new one.
        startActivity(new Intent(EmployerHome.this, LayoffActivity.class).putExtras(getIntent()));
    }
}
