/*
 * Recursive-descent parser that turns PmlLexer tokens into a DataNode tree. Parsing moves through
 * ParsingName, ParsingType and ParsingValue: a name ends in ':' or '(', a type gives the prefix
 * before '(', and a value either closes with ')' as a scalar or starts a list of children. The
 * fields current, state and currentToken are shared by all recursion levels, while each nested
 * value gets its own ParseContext whose done flag marks that level's ')'. E.g. "a:t(b(1)c(2))"
 * gives node a with prefix t and children b=1, c=2.
 */
package com.huawei.hwm.logger.pml;

import unnamed.DataNode;
import unnamed.FeatureState;
import unnamed.IntStack;
import unnamed.ItemCollection;
import unnamed.ScalarTextHolder;

public class PmlParserBase {
    public PmlLexer.Token currentToken;
    public DataNode current;
    public ParsingState state;
    public PmlParserBase(DataNode root, ParsingState state) {
        this.current = root;
        this.state = state;
    }

    public enum ParsingState {
        ParsingName,
        ParsingType,
        ParsingValue;

        public boolean parsingName() {
            return this == ParsingName;
        }

        public boolean parsingType() {
            return this == ParsingType;
        }

        public boolean parsingValue() {
            return this == ParsingValue;
        }
    }

    /**
     * parse recursive impl
     */
    public boolean parseStream(IntStack source) throws CodecException {
        // Each call wraps the source in a fresh lexer and starts from the node and state given to
        // the constructor.
        return parseNode(new ParseContext(false, new PmlLexer(source)));
    }

    public boolean parseString(String source) throws CodecException {
        return parseNode(new ParseContext(false, new PmlLexer(source)));
    }

    public final boolean parseNode(ParseContext context) throws CodecException {
        PmlLexer lexer = context.getLexer();
        if (parseName(context, lexer)) {
            return true;
        }

        if (state.parsingType()) {
            currentToken = lexer.nextToken();
            if (currentToken == null)
                throw new CodecException("get type token");
            // After ':' the type must end in '(', e.g. "a:t(" gives key "a" and prefix "t".
            if (currentToken.getType() != PmlLexer.Flag.ValueBegin) {
                throw new CodecException("not found value begin tag, token(" + currentToken.getText() + "), name(" + current.getKey() + ")");
            }
            current.setPrefix(currentToken.getText());
            state = ParsingState.ParsingValue;
        }

        if (state.parsingValue()) {
            currentToken = lexer.nextToken();
            // A value closed by ')' becomes scalar content, e.g. "v)" gives "v"; a null token at
            // end of input leaves null content.
            if (currentToken == null || currentToken.getType() == PmlLexer.Flag.ValueEnd) {
                current.setContent(createValue(currentToken));
                state = ParsingState.ParsingName;
                return true;
            }

            // Any other token names the first child: the current node becomes a collection and a
            // new child node takes its place.
            DataNode parent = beginChildNode();
            ParseContext newContext = new ParseContext(false, lexer);
            while (parseNode(newContext)) {
                // A ')' right after a child yields a node with an empty key, which is dropped; a
                // non-empty closing token is still added as a child.
                if (!newContext.isDone() || !current.isKeyEmpty()) {
                    parent.addChild(current);
                } else {
                    current = null;
                }

                if (newContext.isDone()) {
                    current = parent;
                    return true;
                }

                // State is ParsingName again here, so the next sibling's name is read by
                // parseName.
                current = new DataNode();
            }
            current = parent;
            return false;
        }
        throw new CodecException("passing state should be ParsingValue");
    }

    public final boolean parseName(ParseContext context, PmlLexer lexer) throws CodecException {
        if (state.parsingName()) {
            currentToken = lexer.nextToken();
            if (currentToken == null) {
                if (lexer.isEof()) {
                    context.setDone(true);
                    return true;
                }
                throw new CodecException("get name token");
            }
            current.setKey(currentToken.getText());
            // A ')' instead of ':' or '(' ends the enclosing list; its text is still stored as
            // this node's key.
            context.setDone(currentToken.getType() == PmlLexer.Flag.ValueEnd);
            if (context.isDone()) {
                if (!currentToken.isEmpty()) {
                    lexer.rewind();
                }
                return true;
            }
            if (currentToken.getType() == PmlLexer.Flag.TypeIdentifier) {
                state = ParsingState.ParsingType;
            } else if (currentToken.getType() == PmlLexer.Flag.ValueBegin) {
                state = ParsingState.ParsingValue;
            } else {
                throw new CodecException("invalid token flag");
            }
        }
        return false;
    }

    public final DataNode beginChildNode() throws CodecException {
        DataNode parent = current;
        parent.setContent(new ItemCollection());
        current = new DataNode();
        current.setKey(currentToken.getText());
        if (currentToken.getType() == PmlLexer.Flag.TypeIdentifier) {
            state = ParsingState.ParsingType;
        } else if (currentToken.getType() == PmlLexer.Flag.ValueBegin) {
            state = ParsingState.ParsingValue;
        } else {
            throw new CodecException("invalid token flag");
        }
        return parent;
    }

    public static FeatureState createValue(PmlLexer.Token valueToken) throws CodecException {
        if (null == valueToken)
            return null;
        String value = valueToken.getText();
        if (value != null && value.length() > 0)
            return new ScalarTextHolder(value);
        return new ScalarTextHolder("");
    }

    /**
     * Per-level state: the lexer is shared by every level, while done is set when this level reads
     * its closing ')' or the input ends.
     */
    public class ParseContext {
        public boolean done;
        public PmlLexer lexer;

        public ParseContext(boolean done, PmlLexer lexer){
            this.done = done;
            this.lexer = lexer;
        }

        public void setDone(boolean done) {
            this.done = done;
        }
        public boolean isDone() {
            return done;
        }
        public PmlLexer getLexer() {
            return lexer;
        }
    }
}
