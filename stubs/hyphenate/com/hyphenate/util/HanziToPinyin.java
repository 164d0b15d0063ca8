// Stand-in for the Hyphenate IM SDK (com.hyphenate.util.HanziToPinyin): splits a text into
// tokens. A common Chinese character (GB2312 level 1, whose codes run in pinyin order) gets the
// initial letter of its pinyin as target; Latin text is kept as it is.
package com.hyphenate.util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class HanziToPinyin {

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private static final int[] BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static HanziToPinyin instance;

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public List<Token> get(String input) {
        List<Token> tokens = new ArrayList<>();
        StringBuilder latin = new StringBuilder();
        for (char c : input.toCharArray()) {
            if (c < 256) {
                latin.append(c);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            String letter = initial(c);
            String source = String.valueOf(c);
            // In this stub a Chinese character outside the level-1 range becomes an UNKNOWN token,
            // and a PINYIN token's target is one lower-case letter, while the SDK's class gives
            // the full pinyin.
            tokens.add(letter == null ? new Token(Token.UNKNOWN, source, source) : new Token(Token.PINYIN, source, letter));
        }
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }

    private static String initial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return null;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        return null;
    }
}
