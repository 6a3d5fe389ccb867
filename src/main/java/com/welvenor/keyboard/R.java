package com.welvenor.keyboard;

public final class R {
    private R() {
    }
    
    public static final class drawable {
        public static int ic_paste = 2131165306;
        public static int launch_background = 2131165307;
        public static int segment_selector = 2131165322;
        
        private drawable() {
        }
    }
    
    public static final class id {
        public static int avatarButton = 2131230789;
        public static int clearButton = 2131230804;
        public static int emojiTextView = 2131230817;
        public static int inputContainer = 2131230836;
        public static int inputField = 2131230837;
        public static int itemContainer = 2131230840;
        public static int pasteButton = 2131230862;
        public static int quickReplyList = 2131230869;
        public static int segment1 = 2131230894;
        public static int segment2 = 2131230895;
        public static int segmentedControl = 2131230896;
        public static int sendButton = 2131230898;
        public static int titleTextView = 2131230935;
        
        private id() {
        }
    }
    
    public static final class layout {
        public static int keyboard_layout = 2131427363;
        public static int quick_reply_item = 2131427386;
        
        private layout() {
        }
    }
    
    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        
        private mipmap() {
        }
    }
    
    public static final class string {
        public static int app_name = 2131623964;
        
        private string() {
        }
    }
    
    public static final class style {
        public static int LaunchTheme = 2131689634;
        public static int NormalTheme = 2131689635;
        
        private style() {
        }
    }
    
    public static final class xml {
        public static int method = 2131820546;
        public static int network_security_config = 2131820547;
        
        private xml() {
        }
    }
}
