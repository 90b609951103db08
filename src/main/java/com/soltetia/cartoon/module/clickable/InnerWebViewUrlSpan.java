/*
 * A clickable text span that, when tapped, opens the in-app web screen for its stored URL by
 * passing the URL and a fixed web type as intent extras.
 */
package com.soltetia.cartoon.module.clickable;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;

public class InnerWebViewUrlSpan extends ClickableSpan {
    public Context context;
    public String url;

    public InnerWebViewUrlSpan(Context context, String url) {
        this.context=context;
        this.url=url;
    }


    @Override
    public void onClick(View widget) {
        Logger.logWarning("InnerWebViewUrlSpan==============1");
        // Nothing happens when there is no context or the URL is empty, so tapping a span built
        // with bad input is silently ignored.
        if (context!=null && !StringUtils.isEmpty(url))
        {
            Logger.logWarning("InnerWebViewUrlSpan==============12");
            Intent intent=new Intent(context, MHRWebActivity.class);
            // The web screen reads this "webType" value together with the "webAdUrl" extra below.
            intent.putExtra("webType",3);
            intent.putExtra("webAdUrl",url);
            context.startActivity(intent);
        }
    }
}
