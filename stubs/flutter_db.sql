-- Stand-in for the Flutter app's database app_flutter/mylovekey.sqlite, which the Flutter side
-- creates and fills: the tables and columns that DatabaseHelper reads, with a few rows.
CREATE TABLE keyboard_presets (id INTEGER PRIMARY KEY, title TEXT NOT NULL, subtitle TEXT,
    emoji TEXT NOT NULL, order_index INTEGER NOT NULL, is_from_market INTEGER NOT NULL DEFAULT 0,
    market_preset_id INTEGER, user_id TEXT, cloud_id TEXT, created_at INTEGER NOT NULL,
    updated_at INTEGER NOT NULL);
CREATE TABLE user_info (gender INTEGER, birthday INTEGER, is_vip INTEGER, vip_expire_time INTEGER);
INSERT INTO keyboard_presets VALUES (1, '温柔', '轻声细语', '🌸', 1, 0, NULL, NULL, NULL, 1765929600000, 1765929600000);
INSERT INTO keyboard_presets VALUES (2, '幽默', NULL, '😜', 2, 1, 12, 'u1', 'c1', 1765929600000, 1765929600000);
INSERT INTO keyboard_presets VALUES (3, '霸气', NULL, '🔥', 3, 0, NULL, NULL, NULL, 1765929600000, 1765929600000);
INSERT INTO user_info VALUES (1, 19990101, 0, 0);
