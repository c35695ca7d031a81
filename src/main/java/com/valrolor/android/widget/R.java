package com.valrolor.android.widget;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int gallery_selector=0x7f020055;
        public static final int ic_launcher=0x7f020079;
        public static final int news_gallery_text_bg=0x7f0200cd;
        public static final int point_1=0x7f0200da;
        public static final int point_2=0x7f0200db;
    }
    public static final class id {
        public static final int action_settings=0x7f090417;
        public static final int back=0x7f0900e5;
        public static final int gallery_image=0x7f0902ca;
        public static final int gallerypop=0x7f0902c9;
        public static final int home_gallery=0x7f0902d5;
        public static final int include_titlebar=0x7f090010;
        public static final int tv_edit=0x7f0900e7;
        public static final int tv_title_name=0x7f0900e6;
        public static final int wv_lunbo=0x7f0900de;
    }
    public static final class layout {
        public static final int activity_lunbodetail=0x7f03001e;
        public static final int activity_main=0x7f030020;
        public static final int activity_titlebar=0x7f030050;
        public static final int adgallery_hellper=0x7f030060;
        public static final int adgallery_image=0x7f030061;
    }
    public static final class menu {
        public static final int main=0x7f0b0001;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
