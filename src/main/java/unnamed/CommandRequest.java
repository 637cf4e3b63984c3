package unnamed;

import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

/**
 * Hands a route change (DeviceCommand) to DeviceInvoker, which runs it on its worker thread with
 * a time limit.
 */
public class CommandRequest implements AudioRouteProvider {
    public final DeviceCommand command;

    public CommandRequest(DeviceCommand command) {
        this.command = command;
    }

    @Override
    public DeviceReturnType getRouteResult() {
        return command.execute();
    }
}
