// Stand-in for Compose's PointerIconService.
package input

interface PointerIconService
