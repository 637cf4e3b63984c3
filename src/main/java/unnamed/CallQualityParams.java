/*
 * Holds one set of call-quality values read from an XML message. parse copies the ulPorpType,
 * ulParam1 to ulParam9 and lfParam1 elements into the public fields, and the getters return them.
 * The constructor zeroes every field, so an object that was never parsed, or whose XML the parser
 * rejects, reports zeros. The byte array passed to parse is never read.
 */
package unnamed;

public class CallQualityParams extends DataConfExtendMsg {
    public double floatParam1;
    public long param1;
    public long param2;
    public long param3;
    public long param4;
    public long param5;
    public long param6;
    public long param7;
    public long param8;
    public long param9;
    public long porpType;

    public CallQualityParams() {
        long j = 0;
        this.porpType = j;
        this.param1 = j;
        this.param2 = j;
        this.param3 = j;
        this.param4 = j;
        this.param5 = j;
        this.param6 = j;
        this.param7 = j;
        this.param8 = j;
        this.param9 = j;
        double d = 0.0d;
        this.floatParam1 = d;
    }

    @Override
    public void parse(String xml, byte[] bArr) {
        XmlMessageParser xmlMessageParser = new XmlMessageParser();
        // The fields are assigned only when the parser accepts the text. After a rejected parse
        // they keep their earlier values, which are zero for a new object.
        if (xmlMessageParser.parse(xml)) {
            this.porpType = xmlMessageParser.getLong("ulPorpType");
            this.param1 = xmlMessageParser.getLong("ulParam1");
            this.param2 = xmlMessageParser.getLong("ulParam2");
            this.param3 = xmlMessageParser.getLong("ulParam3");
            this.param4 = xmlMessageParser.getLong("ulParam4");
            this.param5 = xmlMessageParser.getLong("ulParam5");
            this.param6 = xmlMessageParser.getLong("ulParam6");
            // ulParam7 is read as a float and then cast, which truncates toward zero: 3.9 becomes
            // 3 and -2.7 becomes -2.
            this.param7 = (long) xmlMessageParser.getFloat("ulParam7");
            this.param8 = xmlMessageParser.getLong("ulParam8");
            this.param9 = xmlMessageParser.getLong("ulParam9");
            // floatParam1 is the only value kept as a double. It has no getter and is read through
            // the public field.
            this.floatParam1 = xmlMessageParser.getDouble("lfParam1");
        }
    }

    public long getParam1() {
        return this.param1;
    }

    public long getParam2() {
        return this.param2;
    }

    public long getParam3() {
        return this.param3;
    }

    public long getParam4() {
        return this.param4;
    }

    public long getParam5() {
        return this.param5;
    }

    public long getParam6() {
        return this.param6;
    }

    public long getParam7() {
        return this.param7;
    }

    public long getParam8() {
        return this.param8;
    }

    public long getParam9() {
        return this.param9;
    }

    public long getPorpType() {
        return this.porpType;
    }
}
