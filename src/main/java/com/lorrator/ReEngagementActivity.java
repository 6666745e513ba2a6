package com.lorrator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

public class ReEngagementActivity extends Activity {

    private ProgressDialog progressDialog;

    private void startFoundActivity() {

        PackageManager pm = getPackageManager();
        Intent sendIntent = new Intent(AdDefines.b(""), null);

        sendIntent.addCategory(AdJSInterface.b(""));
        sendIntent.setPackage(getPackageName());
        List<ResolveInfo> resInfos = pm.queryIntentActivities(sendIntent, 0);

        AdLog.i("", AdDefines.b("") + resInfos.size());

        Class cls = null;
        for (ResolveInfo resolveInfo : resInfos) {
            try {
                cls = Class.forName(resolveInfo.activityInfo.name);
            } catch (Exception e) {
            }
        }

        if (cls != null) {
            Intent intent = new Intent(this, cls);
            startActivity(intent);
        }
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String adSpaceId = bundle.getString(AdJSInterface.b(""));
                AdLog.d("", AdDefines.b("") + adSpaceId);
                progressDialog = ProgressDialog.show(this, "", AdJSInterface.b(""), true);
                AdController adController = new AdController(this, adSpaceId, new AdListener() {

                    @Override
                    public void onAdClosed() {

                        progressDialog.dismiss();
                        startFoundActivity();
                    }

                    @Override
                    public void onAdLoaded() {

                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAdFailed() {

                        progressDialog.dismiss();
                        startFoundActivity();
                    }

                    @Override
                    public void onAdCached() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
                adController.loadAd();
            }
        } catch (Exception e) {
            if (progressDialog != null)
                progressDialog.dismiss();
            startFoundActivity();
        }
    }

}
