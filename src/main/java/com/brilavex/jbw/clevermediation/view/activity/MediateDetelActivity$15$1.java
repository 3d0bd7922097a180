package com.brilavex.jbw.clevermediation.view.activity;

import rx.functions.Action1;

import rxfamily.utils.PermissionsUtils;

class MediateDetelActivity$15$1 implements Action1<Boolean> {
    final MediateDetelActivity$15 this$1;

    MediateDetelActivity$15$1(MediateDetelActivity$15 outer) {
        this.this$1 = outer;
    }

    @Override // rx.functions.Action1
    public void call(Boolean aBoolean) {
        if (aBoolean.booleanValue()) {
            MediateDetelActivity.access$1200(this.this$1.this$0);
        } else {
            PermissionsUtils.showPermissionDeniedDialog(this.this$1.this$0, false);
        }
    }
}
