package com.brilavex.jbw.clevermediation.view.activity;

import rx.functions.Action1;

import rxfamily.utils.PermissionsUtils;

class MediateDetelActivity$37$1 implements Action1<Boolean> {
    final MediateDetelActivity$37 this$1;

    MediateDetelActivity$37$1(MediateDetelActivity$37 outer) {
        this.this$1 = outer;
    }

    @Override // rx.functions.Action1
    public void call(Boolean aBoolean) {
        if (aBoolean.booleanValue()) {
            this.this$1.this$0.shares();
        } else {
            PermissionsUtils.showPermissionDeniedDialog(this.this$1.this$0, false);
        }
    }
}
