// Stand-in for the image hosts the data set names: one placeholder image per kind (tag, news, video, contest) from data/images/.
package stubs.backend

import stubs.backend.Backend.Companion.file

class ImagesRoutes : Routes {
    override fun register(backend: Backend) {
        backend.get("/images/{name}") { call ->
            file(backend.file("images/" + call.param("name").substringBefore('-').substringBefore('.') + ".png"), "image/png")
        }
    }
}
