package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reference data: the "changed since" check, field options with security questions, networks.
 */
class MetaApi {

    private final State state;

    MetaApi(StubServer s) {
        state = s.state();
        s.route("POST", "/api/front/is-metadata-available", this::metadata);
        s.route("POST", "/api/front/fields", r -> StubServer.reply(200, "Fields", StubServer.map(
                "fields", state.ref.fields, "security_que", state.ref.questions)));
        s.route("POST", "/api/front/networks", r -> StubServer.reply(200, "Networks", state.ref.networks));
    }

    /** Changed = a row newer than the sent date, or a higher id than the sent one. */
    private Object metadata(Request r) {
        long fieldsDate = r.num(0, "fields_lastdate");
        long fieldId = r.num(0, "last_field_id");
        boolean fields = false;
        for (State.FieldRow f : state.ref.fields) {
            fields |= f.updatedDate > fieldsDate || f.fieldId > fieldId;
        }
        for (State.Question q : state.ref.questions) {
            fields |= q.updatedDate > fieldsDate;
        }
        long networkDate = r.num(0, "network_lastdate");
        long networkId = r.num(0, "last_network_id");
        boolean network = false;
        for (State.Network n : state.ref.networks) {
            network |= n.updatedDate > networkDate || n.networkId > networkId;
        }
        List<Map<String, Object>> vip = new ArrayList<>();
        for (State.VipLevel v : state.ref.vipLevels) {
            vip.add(StubServer.map("level_id", v.levelId));
        }
        return StubServer.reply(200, "Metadata status", StubServer.map(
                "network", network,
                "fields", fields,
                "normal_tab_label", state.tabLabel("normal"),
                "vip_tab_label", state.tabLabel("vip"),
                "factchecker_tab_label", state.tabLabel("factchecker"),
                "vip_tab_level", vip));
    }
}
