package app.util.compose

// ScrollableState: b runs a scroll block at a priority.
interface x0_2 {
    /**
     * A suspend function, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun b(priority: z.k0_2, block: A.l0_2)
}
