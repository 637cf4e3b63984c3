package unnamed;

import com.huawei.hwm.logger.pml.CodecException;
import com.huawei.hwm.logger.pml.PmlParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * A log configuration file in PML: each top-level node names "all", "default" or a tag, and its
 * value is the level to log at.
 */
public class LogConfig {
    public final DataNode root;

    public LogConfig(String path) throws IOException, CodecException {
        root = PmlParser.parseString2(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    public DataNode getNode(String name) {
        return root.getChild(name);
    }

    public List<DataNode> getNodes() {
        return root.getChildren();
    }
}
