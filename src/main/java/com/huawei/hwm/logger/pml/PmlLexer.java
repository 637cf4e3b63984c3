/*
 * Splits PML text into tokens for the parser. Characters gather in a shared buffer until ':', '('
 * or ')' ends the token; the flag names that delimiter and the text is what came before it, minus
 * trailing whitespace. Quoted strings and "(* ... *)" comments are consumed inside nextToken, and
 * -1 from the source marks end of input. Each character helper forwards to one call on the
 * IntStack source, which a String argument wraps in a StringCharSource.
 */
package com.huawei.hwm.logger.pml;

import unnamed.IntStack;
import unnamed.StringCharSource;

public class PmlLexer {
    public enum Flag {
        TypeIdentifier,
        ValueBegin,
        ValueEnd,
        InvalidToken
    }

    public class Token {

        public Flag type;
        public String text;

        public Token(Flag type, String text) {
            this.type = type;
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public boolean isEmpty() {
            return this.text == null || this.text.length() == 0;
        }

        public Flag getType() {
            return type;
        }
    }
    public StringBuilder buffer = new StringBuilder(1024);
    public IntStack source;

    public PmlLexer(IntStack source) {
        this.source = source;
    }

    public PmlLexer(String source) {
        this.source = new StringCharSource(source);
    }

    /**
     * 1、 找到 TypeIdentifier Token: ":"
     * 2、 找到 ValueBegin Token: "("
     * 3、 找到 ValueEnd Token: ")"
     * 4、 找到 Quoted String Token: " '
     */
    public Token nextToken() {
        // Text left from the previous token is discarded, so each token carries only its own
        // characters.
        buffer.delete(0, buffer.length());
        int c = nextSignificantChar();
        // A null return means input ran out before any delimiter; the parser checks isEof to tell
        // a clean end from an error.
        if (-1 == c) return null;
        do {
            if (':' == c) {
                return makeToken(Flag.TypeIdentifier);
            } else if ('(' == c) {
                c = peekChar();
                if (-1 == c) return null;
                // '(' followed by '*' opens a comment rather than a value; text read before the
                // comment stays in the buffer.
                if ('*' == c) {
                    skipChar();
                    c = nextChar();
                    if (-1 == c) return null;
                    skipNested(c, 1);
                    c = nextSignificantChar();
                    if (-1 == c) return null;
                    // The first character after the comment is pushed back so the nextChar at the
                    // loop's end reads it again.
                    pushBack(c);
                } else {
                    return makeToken(Flag.ValueBegin);
                }
            } else if (')' == c) {
                return makeToken(Flag.ValueEnd);
            } else if ('\'' == c || '"' == c) {
                // true means input ended inside or right after the quotes, so no token is
                // produced.
                if (readQuoted(c)) return null;
            } else {
                appendChar(c);
            }
            c = nextChar();
        } while (-1 != c);
        return null;
    }

    public int nextChar() {
        return this.source.get();
    }

    public int peekChar() {
        return this.source.peek();
    }

    public void pushBack(int c) {
        this.source.push(c);
    }

    public int nextSignificantChar() {
        return this.source.size();
    }

    public void skipChar() {
        this.source.clear();
    }

    public boolean hasMore() {
        return !this.source.isEmpty();
    }

    public void rewind() {
        this.source.pop();
    }

    public void appendChar(int ch) {
        this.buffer.append((char)ch);
    }

    public boolean isEof() {
        return this.source.isEmpty();
    }

    // skips a "(* ... *)" comment, nested comments included
    public final void skipNested(int c, int nested) {
        for (;;) {
            int n = nextChar();
            if (-1 == n) return;
            if ('*' == c && ')' == n) {
                if (--nested <= 0) return;
            } else if ('(' == c && '*' == n) {
                ++nested;
            }
            c = n;
        }
    }

    // reads a quoted string, adjacent quoted strings are concatenated; '^' escapes the next char
    public final boolean readQuoted(int q) {
        int c;
        while (true) {
            c = nextChar();
            if (-1 != c && q != c) {
                if ('^' == c) {
                    c = nextChar();
                    if (-1 == c) return true;
                }
                appendChar(c);
                continue;
            }
            // Reached on the closing quote or at end of input; true tells nextToken to give up
            // when nothing follows.
            if (!hasMore()) return true;
            q = nextSignificantChar();
            if (-1 == q) return false;
            // Another quote of either kind continues the same text, e.g. 'ab' "cd" yields abcd.
            if ('\'' != q && '"' != q) break;
        }
        // The non-quote character is pushed back so nextToken reads it as its next character.
        pushBack(q);
        return false;
    }

    public Token makeToken(Flag flag) {
        int l = this.buffer.length();;
        // Trims trailing whitespace, e.g. "name  " becomes "name"; the buffer itself is cleared
        // only by the next nextToken call.
        while (l > 0 && StringCharSource.isWhitespace(this.buffer.charAt(l - 1)))
            --l;
        this.buffer.delete(l, this.buffer.length());
        return new Token(flag, this.buffer.toString());
    }
}
