package com.motorola.dictionary_widget;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int google_logo=0x7f020001;
        public static final int ic_add_dic_words=0x7f020002;
        public static final int ic_add_word=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int s_searchedword_bg=0x7f020005;
        public static final int search_bg=0x7f020006;
        public static final int star_logo=0x7f020007;
        public static final int w_wordaday_bg=0x7f020008;
        public static final int widget_bg=0x7f020009;
        public static final int widget_bg_normal=0x7f02000a;
        public static final int widget_bg_pressed=0x7f02000b;
        public static final int widget_bg_selected=0x7f02000c;
    }
    public static final class id {
        public static final int Error=0x7f070003;
        public static final int bullet=0x7f070005;
        public static final int list=0x7f070001;
        public static final int message=0x7f070006;
        public static final int noword=0x7f070000;
        public static final int title=0x7f070007;
        public static final int value=0x7f070008;
        public static final int widget=0x7f070002;
        public static final int word_title=0x7f070004;
        public static final int word_type=0x7f070009;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int moto_shortcut=0x7f030001;
        public static final int moto_shortcut_update=0x7f030002;
        public static final int n3by1_2searched_word=0x7f030003;
        public static final int nby1_searched_word=0x7f030004;
        public static final int nbyn_searched_word=0x7f030005;
        public static final int oneby1_searched_word=0x7f030006;
        public static final int onebyn_searched_word=0x7f030007;
        public static final int row=0x7f030008;
        public static final int shortcut_message=0x7f030009;
        public static final int widget_message=0x7f03000a;
        public static final int widget_word=0x7f03000b;
    }
    public static final class string {
        public static final int message=0x7f050006;
        public static final int nodata=0x7f050007;
        public static final int shortcut_name_searched_word=0x7f050000;
        public static final int template_user_agent=0x7f050001;
        public static final int template_wotd_title=0x7f050002;
        public static final int widget_error=0x7f050005;
        public static final int widget_loading=0x7f050004;
        public static final int widget_name_word_a_day=0x7f050003;
    }
    public static final class style {
        public static final int BulletPoint=0x7f060002;
        public static final int Shortcut_WidgetBackground=0x7f060000;
        public static final int Text=0x7f060003;
        public static final int Text_Definition=0x7f060009;
        public static final int Text_Error=0x7f060004;
        public static final int Text_Loading=0x7f060005;
        public static final int Text_WordTitle=0x7f060006;
        public static final int Text_WordTitle1=0x7f060007;
        public static final int Text_WordType=0x7f060008;
        public static final int WidgetBackground=0x7f060001;
    }
    public static final class xml {
        /** This is the widget info for an App which uses the new API to change 
 * its size in the home screen
 */
        public static final int moto_shortcut=0x7f040000;
        /** This is the widget info for an App which uses the regular (old) API
 * to display itself in fixed N x M size in the home screen
 */
        public static final int widget_word=0x7f040001;
    }
}
