package com.lanrovex.weekcook;

import android.app.Activity;
import android.os.Bundle;

import com.lanrovex.weekcook.views.ProtocolDialog;

/** The launcher activity: shows the agreement and privacy dialog at start. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProtocolDialog.showDialog(true, this);
    }
}
