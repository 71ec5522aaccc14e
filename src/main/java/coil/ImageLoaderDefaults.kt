package coil

import android.content.Context
import coil.disk.DiskCache
import coil.memory.MemoryCache

/**
 * The default caches of `ImageLoader.Builder.build()`, which R8 merged into the app as
 * `coil.decode.ImageSources.a/b` (a name the coil library itself uses for another class).
 */
object ImageLoaderDefaults {
    /** The memory cache the builder makes when none is given. */
    fun defaultMemoryCache(context: Context): MemoryCache = MemoryCache.Builder(context).build()

    /** Coil's own disk cache folder (coil's SingletonDiskCache is internal). */
    fun defaultDiskCache(context: Context): DiskCache = DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build()
}
