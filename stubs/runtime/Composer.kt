// Stand-in for Compose's Composer.
package runtime

interface Composer
