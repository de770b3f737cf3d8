package com.mycompany.app.script;

import java.util.HashMap;

/**
 * The enabled user scripts as loaded for the pages: their criterias, and their texts by row id.
 */
public class ScriptCache {
    public ScriptCriteria[] criterias;
    public HashMap<Long, String> map = new HashMap<>();
}
