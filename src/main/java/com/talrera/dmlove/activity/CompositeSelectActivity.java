package com.talrera.dmlove.activity;

/**
 * The two-pane picker under the name most callers use: the same screen as JobSelectActivity
 * (same layout, ids and "id" extra; JobSelectActivity$$ViewBinder binds it), so
 * CompositeSelectActivity.startForResult is JobSelectActivity's.
 */
public class CompositeSelectActivity extends JobSelectActivity {
}
