package com.evtavel.common.activity;

/**
 * 需要加载进度的页面基类
 */
public class BaseProgressActivity extends BaseActivity {
}
