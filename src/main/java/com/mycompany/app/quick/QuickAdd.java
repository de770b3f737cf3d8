package com.mycompany.app.quick;

import com.mycompany.app.main.MainActivity;

public class QuickAdd extends MainActivity {
}
