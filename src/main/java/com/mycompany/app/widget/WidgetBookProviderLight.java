/*
 * Widget provider relying entirely on WidgetBookProviderBody; never sets isDark itself.
 */
package com.mycompany.app.widget;

public class WidgetBookProviderLight extends WidgetBookProviderBody {}
