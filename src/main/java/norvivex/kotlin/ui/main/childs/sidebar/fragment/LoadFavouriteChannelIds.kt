package norvivex.kotlin.ui.main.childs.sidebar.fragment

/**
 * Загрузить избранные каналы через [SideBarFragment.loadFavoriteChannels].
 */
internal suspend fun SideBarFragment.loadFavouriteChannelIds(): List<Int> {
    // Favourite channel ids are returned exactly as the loader gives them.
    return loadFavoriteChannels()
}
