package com.mycompany.app.widget;

/**
 * Light search widget provider, which never sets dark, so the body keeps false and uses the light
 * layout.
 */
public class WidgetSearchProviderLight extends WidgetSearchProviderBody
{
}
