/*
 * Supplies Digester rules by parsing an XML rules file when addRuleInstances is called. Each
 * constructor ends in init, which stores the parser, a Digester that reads the rules file, and a
 * loader for the URL or InputSource. parse points the rule parser at the target Digester and the
 * bundled DTD, then registers it on the stored Digester. The loader then runs that Digester over
 * the source, so rules built from the file land on the target.
 */
package unnamed;

import java.net.URL;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSetBase;
import org.apache.commons.digester.xmlrules.DigesterRuleParser;
import org.apache.commons.digester.xmlrules.XmlLoadException;
import org.xml.sax.InputSource;

/**
 * Reads digester rules from an XML rules document given as a URL or an InputSource. The parser and
 * Digester default to new instances.
 */
public class XmlRulesLoader extends RuleSetBase {

    public XmlRulesLoader(URL rulesStream) {
        this(rulesStream, new DigesterRuleParser(), new Digester());
    }

    public XmlRulesLoader(URL rulesStream, Digester digester) {
        this(rulesStream, new DigesterRuleParser(), digester);
    }

    public XmlRulesLoader(URL rulesStream, DigesterRuleParser ruleParser) {
        this(rulesStream, ruleParser, new Digester());
    }

    public XmlRulesLoader(URL rulesStream, DigesterRuleParser ruleParser, Digester digester) {
        init(new UrlLoader(rulesStream), ruleParser, digester);
    }

    public XmlRulesLoader(InputSource rulesSource) {
        this(rulesSource, new DigesterRuleParser(), new Digester());
    }

    public XmlRulesLoader(InputSource rulesSource, Digester digester) {
        this(rulesSource, new DigesterRuleParser(), digester);
    }

    public XmlRulesLoader(InputSource rulesSource, DigesterRuleParser ruleParser) {
        this(rulesSource, ruleParser, new Digester());
    }

    public XmlRulesLoader(InputSource rulesSource, DigesterRuleParser ruleParser, Digester digester) {
        init(new InputSourceLoader(rulesSource), ruleParser, digester);
    }
    
    /**
     * Final, so constructors can call it without a subclass override running on a half-built
     * object.
     */
    public final void init(SourceLoader loader, DigesterRuleParser parser,
            Digester digester) {
        this.loader = loader;
        this.parser = parser;
        // Parsing reads the document with this stored Digester, not with the one passed to
        // addRules.
        this.rules = digester;
        
    }
    
    @Override
    public void addRuleInstances(Digester digester) throws XmlLoadException {
        parse(digester, null);
    }

    public void parse(Digester digester, String nsu) throws XmlLoadException {
        // The DTD is looked up through this class's loader; if it is absent, an XmlLoadException
        // is thrown before the parser or Digester is touched.
        URL url =
            this.getClass().getClassLoader().getResource(
                "org/apache/commons/digester/xmlrules/digester-rules.dtd");
        if (url == null) {
            throw new  XmlLoadException("Cannot find resource \""
                    + "org/apache/commons/digester/xmlrules/digester-rules.dtd" + "\"");
        }
        parser.setDigesterRulesDTD(url.toString());
        // Rules created from the file go to the target Digester given here, not to the Digester
        // that reads the file.
        parser.setTarget(digester);
        parser.setBasePath(nsu);
        rules.addRuleSet(parser);
        
        // The parser is pushed after its rule set is added and before loading, so it is on the
        // stack while the file is read.
        rules.push(parser);
        loader.load();
    }
        
    public SourceLoader loader;
    public DigesterRuleParser parser;
    public Digester rules;
    
    public abstract static class SourceLoader {
        public abstract void load() throws XmlLoadException;
    }
    
    /**
     * Inner class, so load reads the enclosing rules Digester; any exception from opening or
     * parsing the URL is wrapped in XmlLoadException.
     */
    public class UrlLoader extends SourceLoader {
        public URL url;
        
        public UrlLoader(URL url) {
            this.url = url;
        }
        
        @Override
        public void load() throws XmlLoadException {
            try {
                rules.parse(url.openStream());
            } catch (Exception e) {
                throw new XmlLoadException(e);
            }
        }
    }
    
    public class InputSourceLoader extends SourceLoader {
        public InputSource source;
        
        public InputSourceLoader(InputSource source) {
            this.source = source;
        }
        
        @Override
        public void load() throws XmlLoadException {
            try {
                rules.parse(source);
            } catch (Exception e) {
                throw new XmlLoadException(e);
            }            
        }
    }
    
}
