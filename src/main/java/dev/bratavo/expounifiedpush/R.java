package dev.bratavo.expounifiedpush;

public final class R {

    private R() {
    }

    public static final class string {


        public static int notif_boosted_post = 2131951934;
        public static int notif_followed_you = 2131951935;
        public static int notif_liked_post = 2131951936;
        public static int notif_mentioned_you = 2131951937;
        public static int notif_quote_request = 2131951938;
        public static int notif_reacted_to_post = 2131951939;
        public static int notif_sent_message = 2131951940;


        private string() {
        }
    }
}
