/*
 * Checks whether any of an SdkAppId's stored key names appears in the host package, and builds an
 * AcessoBioBuilder marked FOUND with that name or MISSING with no value. resolve fills the shared
 * keys field first. META_DATA then searches the application meta-data bundle, while ACTIVITY and
 * PROVIDER match declared component class names.
 */
package io.unico.sdk.capture

import android.content.pm.ComponentInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

internal class DocumentResolver(
    private val store: MetadataStore,
    private val packageManager: PackageManager,
    private val packageName: String,
) : ResolveCallback {

    /**
     * Replaced on every resolve call. While it is still null, both matchers produce a MISSING
     * builder.
     */
    private var keys: List<String>? = null
    override fun resolve(id: SdkAppId): AcessoBioBuilder {
        // Names the store returns null for are dropped, so keys can be shorter than keyNames or
        // empty.
        keys = readAll(keyNames = id.keyNames())
        return when (id.projectId()) {
            ProjectId.META_DATA -> findFirstMetaBuilder()
            ProjectId.ACTIVITY -> builderFor(id.projectId())
            ProjectId.PROVIDER -> builderFor(id.projectId())
        }
    }

    private fun findFirstMetaBuilder(): AcessoBioBuilder {
        return keys?.firstOrNull { name ->
            val packageInfo = packageInfo(PackageManager.GET_META_DATA)
            // Package info is fetched again for each candidate. A name counts only when the
            // meta-data bundle exists and contains it as a key.
            packageInfo.applicationInfo!!.metaData?.containsKey(name) == true
        }?.let { key ->
            AcessoBioBuilder(
                projectId = ProjectId.META_DATA,
                hostKey = HostKey.FOUND,
                metaValue = MetaValue.of(key),
            )
        } ?: AcessoBioBuilder(
            projectId = ProjectId.META_DATA,
            hostKey = HostKey.MISSING,
            metaValue = null
        )
    }

    private fun componentsFor(id: ProjectId): List<ComponentInfo> {
        return if (id == ProjectId.ACTIVITY) {
            // Each branch asks PackageManager only for the component type it needs, and a null
            // array becomes an empty list.
            packageInfo(PackageManager.GET_ACTIVITIES).activities.orEmpty().asList()
        } else {
            packageInfo(PackageManager.GET_PROVIDERS).providers.orEmpty().asList()
        }
    }

    private fun builderFor(id: ProjectId): AcessoBioBuilder {
        val components = componentsFor(id)
        // A blank matched name is treated as no match and yields MISSING.
        return matchingName(components)?.takeUnless { name -> name.isBlank() }?.let { key ->
            AcessoBioBuilder(
                projectId = id,
                hostKey = HostKey.FOUND,
                metaValue = MetaValue.of(key),
            )
        } ?: AcessoBioBuilder(
            projectId = id,
            hostKey = HostKey.MISSING,
            metaValue = null
        )
    }

    private fun readAll(keyNames: List<String>): List<String> {
        return keyNames.mapNotNull { keyName ->
            store.read(MetadataQuery(scope = KeyScope.APP, key = keyName, type = KeyType.NAME))
        }
    }

    /**
     * Returns the first stored name, in stored order, that equals some component's class name. For
     * example, keys [a.B, c.D] with components [c.D, a.B] give a.B, not c.D.
     */
    private fun matchingName(components: List<ComponentInfo>): String? {
        return keys?.let { names ->
            names.firstOrNull { candidate ->
                components.any { component -> component.name == candidate }
            }
        }?.let { key ->
            components.firstOrNull { compoent -> compoent.name == key }
        }?.name
    }

    private fun packageInfo(flags: Int): PackageInfo {
        return packageManager.getPackageInfo(packageName, flags)
    }
}
