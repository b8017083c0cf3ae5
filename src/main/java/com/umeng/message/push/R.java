package com.umeng.message.push;

public final class R {

    private R() {

    }

    public static final class layout {

        public static final int upush_bar_image_notification = 2131493248;

        public static final int upush_notification_banner = 2131493249;

        private layout() {

        }
    }

    public static final class id {

        public static final int u_push_notification_banner_image = 2131298151;

        public static final int u_push_notification_content = 2131298152;

        public static final int u_push_notification_icon = 2131298153;

        public static final int u_push_notification_title = 2131298154;

        public static final int u_push_notification_top = 2131298155;

        private id() {

        }

    }

    public static final class style {

        public static final int UPushNotifyActivity = 2131886477;

        private style() {

        }
    }
}
