package app.core.ui;

import com.bridavo.doctor.base.BaseResponse;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import app.http.HttpUtils;

/**
 * Reads a reply body into a BaseResponse whose data has the given type; null when it can't be read.
 * Asked for String data, an object or array in "data" is kept as its JSON text.
 */
public class JsonResponseParser {
    private final ObjectMapper mapper = HttpUtils.createObjectMapper();

    public <T> BaseResponse<T> parse(String json, Class<T> dataClass) {
        if (json == null) {
            return null;
        }
        try {
            JsonNode tree = mapper.readTree(json);
            if (!(tree instanceof ObjectNode)) {
                return null;
            }
            JsonNode data = tree.get("data");
            if (dataClass == String.class && data != null && data.isContainerNode()) {
                ((ObjectNode) tree).put("data", data.toString());
            }
            JavaType type = mapper.getTypeFactory().constructParametricType(BaseResponse.class, dataClass);
            return mapper.readValue(mapper.treeAsTokens(tree), type);
        } catch (Exception e) {
            return null;
        }
    }
}
