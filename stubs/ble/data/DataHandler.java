// Stands in for the pen vendor SDK's connection pool (ble.data.DataHandler), which Maven Central
// does not serve: the application creates it when the licence check passes.
package ble.data;

import ble.connection.ConnectionManager;

public class DataHandler extends ConnectionManager {
}
