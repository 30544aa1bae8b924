package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

public class Rutul_Second_TapToStart  extends AppCompatActivity {
    LinearLayout startLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rutul_second_taptostart);
        this.startLayout = (LinearLayout) findViewById(R.id.lin_start);
        this.startLayout.setOnClickListener(new StartClickListener());
    }
    private class StartClickListener implements View.OnClickListener {
        private StartClickListener() {
        }

        @Override
        public void onClick(View v) {
            // If Rutul_First is already in the task, the screens above it close instead of a second
            // copy stacking up. This screen itself stays below it.
            Intent intent = new Intent(Rutul_Second_TapToStart.this, Rutul_First.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Rutul_Second_TapToStart.this.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
