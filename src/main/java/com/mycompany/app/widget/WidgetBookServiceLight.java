/*
 * Light book widget service that adds nothing to WidgetBookServiceBody and never sets dark.
 */
package com.mycompany.app.widget;

public class WidgetBookServiceLight extends WidgetBookServiceBody
{
}
