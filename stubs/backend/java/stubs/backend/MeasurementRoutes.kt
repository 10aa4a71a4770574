// Stand-in for the audience measurement event servers (measurement.example, the IOL host): records each event it receives in data/measurement/events.
package stubs.backend

import stubs.backend.Backend.Companion.status

class MeasurementRoutes : Routes {
    override fun register(backend: Backend) = with(backend) {
        post("/base.io") { call ->
            table("measurement/events").add(call.body)
            status(204)
        }
    }
}
