/*
 * Click listener whose handler does nothing, so clicks have no effect.
 */
package com.mycompany.app.web;

import android.view.View;

class EmptyClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
    }

    public EmptyClickListener()
    {
    }
}
